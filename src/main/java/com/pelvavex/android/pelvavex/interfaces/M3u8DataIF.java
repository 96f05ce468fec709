/*
 * Callbacks with dialog hooks, a message, and getM3u8Data receiving crypt_key beside the bean.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.M3u8Bean;

public interface M3u8DataIF {
    void getM3u8Data(M3u8Bean m3u8Bean, String crypt_key);
    void showDialog();
    void hideDialog();
    void message(String msg);

}
