/*
 * Opens streams for reading bundled assets and for reading or writing files, and any of these
 * calls may throw IOException.
 */
package com.belrador.androidgames.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
    public InputStream readAsset(String fileName) throws IOException;
    public InputStream readFile(String fileName) throws IOException;
    public OutputStream writeFile(String fileName) throws IOException;
}
