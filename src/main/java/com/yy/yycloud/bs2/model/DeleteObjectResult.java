/*
 * A delete result type that carries no fields or methods.
 */
package com.yy.yycloud.bs2.model;

public class DeleteObjectResult {
}
