package com.solrinor.net;

import com.solrinor.network.DecAndENC.DecAndEncCipher;

/**
 * Cipher of the camera cloud's request and reply data: the protocol's one message cipher.
 */
public class DataCipher extends DecAndEncCipher {
}
