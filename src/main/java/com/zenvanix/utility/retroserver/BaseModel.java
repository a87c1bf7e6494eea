package com.zenvanix.utility.retroserver;

/**
 * A server answer; APISampleFormat only holds a field of this type.
 */
public class BaseModel {
}
