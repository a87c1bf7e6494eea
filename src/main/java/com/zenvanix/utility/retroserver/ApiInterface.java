package com.zenvanix.utility.retroserver;

/**
 * The calls a screen makes to its server; APISampleFormat only holds a field of this type.
 */
public interface ApiInterface {
}
