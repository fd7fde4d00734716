// Plain stand-in for the myTarget ad SDK (not served): only the members the app calls; it does no ad work.
package com.my.target.common.models;

/** The reason an ad was not loaded; the app only logs it. */
public interface IAdLoadingError {
}
