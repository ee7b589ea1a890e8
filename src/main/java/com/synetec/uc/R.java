package com.synetec.uc;

public final class R {
    private R() {}
}
