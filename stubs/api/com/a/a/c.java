/*
 * Stand-in for the obfuscated animation library (package com.a.a), see a.java.
 * c: an animation listener; a(animator) is called on start, b(animator) on end.
 */
package com.a.a;

public class c {
    public void a(a animator) {
    }

    public void b(a animator) {
    }
}
