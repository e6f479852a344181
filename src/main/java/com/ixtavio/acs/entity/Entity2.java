package com.ixtavio.acs.entity;

/**
 *  Entity 信息
 *
 */
public interface Entity2 {
}
