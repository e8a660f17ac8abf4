// Stand-in for the unserved com.youth.banner library, written from the app's calls:
// the page-change effect a Banner is given; this stand-in switches pages without an effect.
package com.youth.banner;

public final class Transformer {
    public static final Transformer Default = new Transformer();

    private Transformer() {
    }
}
