package com.zenvanix.utility.retroserver;

/**
 * A server request; APISampleFormat only holds a field of this type.
 */
public class BaseRequest {
}
