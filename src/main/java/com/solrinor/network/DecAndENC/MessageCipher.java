package com.solrinor.network.DecAndENC;

/**
 * Cipher of the media link's control messages: the protocol's one message cipher.
 */
public class MessageCipher extends DecAndEncCipher {
}
