/*
 * Empty class that declares no fields or methods.
 */
package com.obralix.cleaner.model.mvpmodel;

public class LargeFileMvpModel {
}
