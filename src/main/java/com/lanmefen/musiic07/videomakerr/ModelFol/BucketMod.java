package com.lanmefen.musiic07.videomakerr.ModelFol;

/**
 * One image bucket (folder) of the media store: its id, its name and one image's file path.
 */
public class BucketMod {
    String id;
    String name;
    String path;

    public BucketMod(String id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
