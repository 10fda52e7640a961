package com.aldenor.lockScreen.terms;

/**
 * Marks the holder of the Terms And Conditions configuration.
 */
public interface ITermsandConditionsConfiguration {
}
