package com.lanmefen.musiic07.videomakerr;

/**
 * A tap on a tile of MyCreation1's grid.
 */
public interface Rvs {
    void onclick(int position);
}
