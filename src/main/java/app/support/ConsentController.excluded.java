/*
 * Deletes text around a collapsed cursor, widening the deletion to cover whole spans of class z_2.
 * It also answers consent and module-version queries. deleteEmojiSpans first turns the before and
 * after lengths into a character range, either by plain char counts or by walking code points. It
 * then grows that range to the bounds of each z_2 span it touches and deletes it in one batch
 * edit. selectVersion tries a remote version before a local one and records in the result's status
 * which one it found.
 */
package app.support;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.l_2;
import androidx.emoji2.text.z_2;

import app.consent.ConsentRequest;
import app.dynamite.VersionResult;
import app.dynamite.VersionSource;
import app.text.TextFormatter;

/**
 * Kept out of the build (listed in pom.xml excludes). Members of ConsentController, moved here
 * unchanged, that only library internals (emoji2, the consent SDK, the dynamite loader) would call
 * and that need their classes, which no file of the app has: the constructor from a TextFormatter,
 * the emoji-span deletion, the consent request callbacks and the module version selection.
 */
final class ConsentControllerLibraryParts {
    public ConsentController(TextFormatter formatter) {
    }

    public static boolean deleteEmojiSpans(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        int end;
        Object sharedState = l_2.i;
        boolean deleted = false;
        // Null input or a negative length gives false, and nothing is deleted.
        if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor qualifies; a missing or non-empty selection leaves the text
            // untouched.
            if ((selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) ? false : true) {
                if (inCodePoints) {
                    // Walk back by code points; a broken surrogate pair makes the range invalid
                    int max = Math.max(beforeLength, 0);
                    int length = editable.length();
                    // -1 marks the start as invalid, and the check after both walks then returns
                    // false.
                    if (selectionStart < 0 || length < selectionStart || max < 0) {
                        selectionStart = -1;
                    } else {
                        boolean pendingLowSurrogate = false;
                        // Each plain char or full surrogate pair uses one unit of max. Example:
                        // for the text a, high surrogate, low surrogate, b, with the cursor at 3
                        // and beforeLength 1, the low surrogate at 2 sets pendingLowSurrogate. The
                        // high one at 1 completes the pair, so start becomes 1 and two chars are
                        // covered.
                        while (true) {
                            if (max == 0) {
                                break;
                            }
                            int previous = selectionStart - 1;
                            // Reaching the text start ends the walk early, but stopping after a
                            // low surrogate whose high half is absent makes the range invalid.
                            if (previous < 0) {
                                if (pendingLowSurrogate) {
                                    selectionStart = -1;
                                    break;
                                }
                                selectionStart = 0;
                                break;
                            } else {
                                char charAt = editable.charAt(previous);
                                if (pendingLowSurrogate) {
                                    if (Character.isHighSurrogate(charAt)) {
                                        max--;
                                        selectionStart = previous;
                                        pendingLowSurrogate = false;
                                    } else {
                                        selectionStart = -1;
                                        break;
                                    }
                                } else if (Character.isSurrogate(charAt)) {
                                    if (Character.isHighSurrogate(charAt)) {
                                        selectionStart = -1;
                                        break;
                                    } else {
                                        pendingLowSurrogate = true;
                                        selectionStart = previous;
                                    }
                                } else {
                                    max--;
                                    selectionStart = previous;
                                }
                            }
                        }
                    }
                    // Walk forward by code points in the same way
                    int max2 = Math.max(afterLength, 0);
                    int length2 = editable.length();
                    if (selectionEnd < 0 || length2 < selectionEnd || max2 < 0) {
                        end = -1;
                    } else {
                        boolean pendingHighSurrogate = false;
                        // Mirrors the backward walk: a high surrogate must be followed by a low
                        // one, and reaching the end clamps to the text length unless a pair is
                        // left open.
                        while (true) {
                            if (max2 == 0) {
                                end = selectionEnd;
                                break;
                            } else if (selectionEnd >= length2) {
                                if (pendingHighSurrogate) {
                                    end = -1;
                                    break;
                                }
                                end = length2;
                                break;
                            } else {
                                char charAt2 = editable.charAt(selectionEnd);
                                if (pendingHighSurrogate) {
                                    if (Character.isLowSurrogate(charAt2)) {
                                        max2--;
                                        selectionEnd++;
                                        pendingHighSurrogate = false;
                                    } else {
                                        end = -1;
                                        break;
                                    }
                                } else if (Character.isSurrogate(charAt2)) {
                                    if (Character.isLowSurrogate(charAt2)) {
                                        end = -1;
                                        break;
                                    } else {
                                        selectionEnd++;
                                        pendingHighSurrogate = true;
                                    }
                                } else {
                                    selectionEnd++;
                                    max2--;
                                }
                            }
                        }
                    }
                    // Any broken pair on either side means nothing is deleted.
                    if (selectionStart == -1 || end == -1) {
                        return deleted;
                    }
                } else {
                    // Plain char counts clamped to the text: with the cursor at 5, beforeLength 2,
                    // afterLength 3 and length 6, the range is 3 to 6.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Each span touching the range widens it to the span's full extent, so no span is
                // cut in half; a span from 2 to 7 turns the range 3..6 into 2..7.
                z_2[] spans = editable.getSpans(selectionStart, end, z_2.class);
                if (spans != null && spans.length > 0) {
                    for (z_2 span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // Clamps the widened range to the text bounds before deleting.
                    int max4 = Math.max(selectionStart, 0);
                    int min2 = Math.min(end, editable.length());
                    // The batch edit groups the deletion into a single update for the input
                    // connection.
                    inputConnection.beginBatchEdit();
                    editable.delete(max4, min2);
                    inputConnection.endBatchEdit();
                    // When no span touches the range, false is returned and nothing is deleted,
                    // even if the range itself is non-empty.
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    @Override
    public final void applyConsentState(ConsentRequest consentRequest, boolean closing) {
    }

    @Override
    public final boolean isConsentRequired(ConsentRequest consentRequest) {
        // Consent is never reported as required for any request.
        return false;
    }

    @Override
    public final VersionResult selectVersion(Context context, String moduleId, VersionSource versionSource) {
        VersionResult versionResult = new VersionResult();
        // A nonzero remote version wins, and status 1 marks that case.
        int loadVersion = versionSource.loadVersion(context, moduleId, true);
        versionResult.remoteVersion = loadVersion;
        if (loadVersion != 0) {
            versionResult.status = 1;
        } else {
            // The local version is loaded only when no remote version was found; status -1 marks a
            // local hit, and with both zero the status keeps its initial value.
            int loadLocalVersion = versionSource.loadLocalVersion(context, moduleId);
            versionResult.localVersion = loadLocalVersion;
            if (loadLocalVersion != 0) {
                versionResult.status = -1;
            }
        }
        return versionResult;
    }
}
