/*
 * Holds nine public static final int constants and nothing else. Because they are compile-time
 * constants, their values are copied into any code that reads them, and there is no runtime logic
 * here.
 */
package com.ironsource.mediationsdk.adunit.data.TggU.hgdeftkfffeoochhzhxzofe;

public final class lpusvvvpjjjsvpvjmabpspaswbysq {

    public static final int ZJQECXVTZM = -136041383;
    public static final int XQFJCWVTKU = -163773984;
    public static final int BGMVWVJYJY = 1282892106;
    public static final int CFLRLVOJZR = -1353778723;
    public static final int GPTMYNYIMF = 150429790;

    public static final int GIGVPVNHIH = 1606497802;
    public static final int COKVYGBWSZ = -1388557095;
    public static final int FEKQMMKXOD = 88864137;
    public static final int MYCDBPFZPF = 1198018874;

}
