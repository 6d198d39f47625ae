/*
 * Wraps text in Unicode directional controls so it renders correctly inside a surrounding context
 * whose direction is isRtl; ltrInstance and rtlInstance serve the two contexts. getEntryDirection
 * and getExitDirection scan Java directionality classes from the start and from the end while
 * tracking explicit embeddings, and return -1 for left-to-right, 1 for right-to-left and 0 when
 * undecided. unicodeWrap combines those results with DirectionHeuristics estimates to add an LRM
 * or RLM mark before and after the text, and encloses the text in an embedding and a pop when its
 * direction differs from the context.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public final class BidiTextWrapper {
    public static final String lrmMark;
    public static final String rlmMark;
    public static final BidiTextWrapper ltrInstance;
    public static final BidiTextWrapper rtlInstance;
    /**
     * true means the surrounding context is right-to-left; it decides which mark unicodeWrap may
     * add and whether the text needs an embedding.
     */
    public final boolean isRtl;

    static {
        // Loads the default heuristic before the shared instances are created.
        DirectionHeuristic defaultHeuristic = DirectionHeuristics.DEFAULT;
        lrmMark = Character.toString('\u200e');
        rlmMark = Character.toString('\u200f');
        ltrInstance = new BidiTextWrapper(false);
        rtlInstance = new BidiTextWrapper(true);
    }

    public BidiTextWrapper(boolean isRtl) {
        DirectionHeuristic ltrHeuristic = DirectionHeuristics.LTR;
        this.isRtl = isRtl;
    }

    /**
     * For "abc" the first char is class 0 at level 0, so the result is -1. For RLE followed by
     * "a", RLE raises the level to 1 and records direction 1, then 'a' ends the loop at level 1,
     * so the result is 1.
     */
    public static int getEntryDirection(CharSequence str) {
        DirectionalityScanner entryScanner = new DirectionalityScanner(str);
        entryScanner.charIndex = 0;
        int firstNonEmptyEmbeddingLevel = 0;
        int embeddingLevelDirection = 0;
        int embeddingLevel = 0;
        while (entryScanner.charIndex < entryScanner.length && firstNonEmptyEmbeddingLevel == 0) {
            CharSequence text = entryScanner.text;
            entryScanner.lastChar = text.charAt(entryScanner.charIndex);
            byte dir;
            if (Character.isHighSurrogate(entryScanner.lastChar)) {
                int cp = Character.codePointAt(text, entryScanner.charIndex);
                entryScanner.charIndex += Character.charCount(cp);
                dir = Character.getDirectionality(cp);
            } else {
                entryScanner.charIndex++;
                char c = entryScanner.lastChar;
                // Chars below 1792 are classified from the scanner's precomputed directionCache
                // instead of through Character.getDirectionality.
                if (c < 1792) {
                    dir = DirectionalityScanner.directionCache[c];
                } else {
                    dir = Character.getDirectionality(c);
                }
            }
            if (dir == 0) {
                if (embeddingLevel == 0) {
                    return -1;
                }
                firstNonEmptyEmbeddingLevel = embeddingLevel;
            } else if (dir == 1 || dir == 2) {
                if (embeddingLevel == 0) {
                    return 1;
                }
                firstNonEmptyEmbeddingLevel = embeddingLevel;
            } else if (dir != 9) {
                switch (dir) {
                    case 14:
                    case 15:
                        embeddingLevel++;
                        embeddingLevelDirection = -1;
                        break;
                    case 16:
                    case 17:
                        embeddingLevel++;
                        embeddingLevelDirection = 1;
                        break;
                    case 18:
                        embeddingLevel--;
                        embeddingLevelDirection = 0;
                        break;
                    default:
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                }
            }
        }
        if (firstNonEmptyEmbeddingLevel == 0) {
            return 0;
        }
        if (embeddingLevelDirection != 0) {
            return embeddingLevelDirection;
        }
        // A pop cleared the direction, so the scan walks back from where it stopped to find the
        // opener at the first content's level. Pops met on the way raise the level and the openers
        // that close them lower it again.
        while (entryScanner.charIndex > 0) {
            switch (entryScanner.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Mirrors getEntryDirection from the end of the text. For "x" RLE "a" PDF scanned backward,
     * PDF raises the level to 1, 'a' records level 1, and RLE matches that level, so the result is
     * 1.
     */
    public static int getExitDirection(CharSequence str) {
        DirectionalityScanner exitScanner = new DirectionalityScanner(str);
        exitScanner.charIndex = exitScanner.length;
        int embeddingLevel = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        while (exitScanner.charIndex > 0) {
            byte dir = exitScanner.previousDirectionality();
            if (dir == 0) {
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastNonEmptyEmbeddingLevel == 0) {
                    lastNonEmptyEmbeddingLevel = embeddingLevel;
                }
            } else if (dir == 1 || dir == 2) {
                if (embeddingLevel == 0) {
                    return 1;
                }
                if (lastNonEmptyEmbeddingLevel == 0) {
                    lastNonEmptyEmbeddingLevel = embeddingLevel;
                }
            } else if (dir != 9) {
                switch (dir) {
                    case 14:
                    case 15:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        embeddingLevel--;
                        break;
                    case 16:
                    case 17:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        break;
                    case 18:
                        embeddingLevel++;
                        break;
                    default:
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                }
            }
        }
        return 0;
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence str) {
        DirectionHeuristic contentDirectionHeuristic = DirectionHeuristics.DEFAULT;
        if (str == null) {
            return null;
        }
        // isRtl2 is the text's own direction from the default heuristic; isRtl3 judges the text
        // again with the RTL or LTR heuristic chosen by isRtl2.
        boolean isRtl2 = contentDirectionHeuristic.isRtl(str, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        DirectionHeuristic heuristic = isRtl2 ? DirectionHeuristics.RTL : DirectionHeuristics.LTR;
        boolean isRtl3 = heuristic.isRtl(str, str.length());
        // In an LTR context an LRM goes first when the text reads as RTL or its entry direction is
        // 1. In an RTL context an RLM goes first when the text does not read as RTL or its entry
        // direction is -1. Otherwise nothing is added.
        result.append((isRtl || !(isRtl3 || getEntryDirection(str) == 1)) ? (!isRtl || (isRtl3 && getEntryDirection(str) != -1)) ? "" : rlmMark : lrmMark);
        // Text whose direction differs from the context is opened with RLE or LRE and closed with
        // PDF.
        if (isRtl2 != isRtl) {
            result.append(isRtl2 ? '\u202b' : '\u202a');
            result.append(str);
            result.append('\u202c');
        } else {
            result.append(str);
        }
        DirectionHeuristic heuristic2 = isRtl2 ? DirectionHeuristics.RTL : DirectionHeuristics.LTR;
        boolean isRtl4 = heuristic2.isRtl(str, str.length());
        // The mark after the text follows the same rule as the opening mark, but uses
        // getExitDirection.
        result.append((isRtl || !(isRtl4 || getExitDirection(str) == 1)) ? (!isRtl || (isRtl4 && getExitDirection(str) != -1)) ? "" : rlmMark : lrmMark);
        return result;
    }
}
