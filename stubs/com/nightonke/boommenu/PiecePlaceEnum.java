package com.nightonke.boommenu;

/**
 * Stand-in for the BoomMenu library's piece layout: tells how many pieces the menu holds.
 */
public enum PiecePlaceEnum {
    DOT_9(9);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
