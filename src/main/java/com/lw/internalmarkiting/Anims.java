package com.lw.internalmarkiting;

/**
 * The library's animations, over its own R.
 */
public final class Anims {
    public static final int incomingMove = R.anim.incoming_move;
    public static final int outgoingMove = R.anim.outgoing_move;
    public static final int popIn = R.anim.pop_in;
    public static final int popOut = R.anim.pop_out;
}
