package com.melbeno.agesignals;

public final class R {
    private R() {
    }
}
