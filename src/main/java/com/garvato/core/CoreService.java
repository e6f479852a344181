package com.garvato.core;

/**
 * Marks a core service interface, looked up through CoreFactory.getCore.
 */
public interface CoreService {
}
