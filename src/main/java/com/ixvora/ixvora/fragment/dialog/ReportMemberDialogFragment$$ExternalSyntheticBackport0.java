/*
 * Declares a final class with no members of its own.
 */
package com.ixvora.ixvora.fragment.dialog;

public final class ReportMemberDialogFragment$$ExternalSyntheticBackport0 {
}
