/*
 * Stand-in for the obfuscated animation library (package com.a.a), see a.java.
 * d: an animator set, handing on to android.animation.AnimatorSet. a(x) plays x and returns a
 * builder whose a(y) plays y after x; a() starts the set.
 */
package com.a.a;

import android.animation.AnimatorSet;

public class d {
    private final AnimatorSet set = new AnimatorSet();

    public Builder a(a first) {
        return new Builder(set.play(first.animator));
    }

    public void a() {
        set.start();
    }

    public static final class Builder {
        private final AnimatorSet.Builder builder;

        Builder(AnimatorSet.Builder builder) {
            this.builder = builder;
        }

        public Builder a(a next) {
            builder.before(next.animator);
            return this;
        }
    }
}
