package com.b.a;

/**
 * Stand-in for the crash-reporting kit that WakeUpApp hands to {@code a.a.a.a.f.a}; it holds
 * nothing.
 */
public class a_2 {
}
