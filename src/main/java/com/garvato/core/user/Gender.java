package com.garvato.core.user;

/**
 * A user's gender as the profile gives it (0 female, 1 male, anything else unknown).
 */
public enum Gender {
    Female, Male, Unknown
}
