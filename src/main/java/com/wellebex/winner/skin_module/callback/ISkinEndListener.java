package com.wellebex.winner.skin_module.callback;

/**
 * Told once a skin change has been applied to the registered screens.
 */
public interface ISkinEndListener {
    void end();
}
