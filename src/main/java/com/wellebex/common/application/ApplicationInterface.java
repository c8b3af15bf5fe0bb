package com.wellebex.common.application;

/**
 * Marks a module's entry class; each module offers a static init(Application).
 */
public interface ApplicationInterface {
}
