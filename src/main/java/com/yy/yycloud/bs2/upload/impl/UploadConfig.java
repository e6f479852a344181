/*
 * Empty class with no fields or methods.
 */
package com.yy.yycloud.bs2.upload.impl;

public class UploadConfig {
}
