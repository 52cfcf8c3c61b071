/*
 * Stand-in for the obfuscated animation library (package com.a.a), see a.java.
 * ad: an update listener, called with the animator on every new value.
 */
package com.a.a;

public interface ad {
    void a(w animator);
}
