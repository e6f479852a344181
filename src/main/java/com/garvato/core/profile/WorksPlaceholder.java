package com.garvato.core.profile;

/**
 * 作品列表占位符
 *
 */
public class WorksPlaceholder {
}
