/*
 * Carries a single yes-or-no outcome back to the caller, such as whether sign-in succeeded.
 */
package com.app.game;

public interface BooleanCallback
{
    void run(boolean value);
}
