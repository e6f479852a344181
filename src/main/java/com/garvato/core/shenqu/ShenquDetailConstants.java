package com.garvato.core.shenqu;

/**
 * Constants shared by the shenqu detail records; ShenquDetailMarshall implements it.
 */
public interface ShenquDetailConstants {
}
