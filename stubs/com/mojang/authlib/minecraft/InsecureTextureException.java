// Stand-in for the sign-in library's exception for an unsigned texture (not served here).
package com.mojang.authlib.minecraft;

public class InsecureTextureException extends RuntimeException {
    public InsecureTextureException(String message) {
        super(message);
    }
}
