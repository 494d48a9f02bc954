// Stand-in for Google's User Messaging Platform consent SDK (not served by these registries): it answers
// without errors, so none is ever made.
package com.google.android.ump;

public class FormError {
}
