/*
 * Receives three callbacks, each with a File: one when a directory is entered, one per file, and
 * one when a directory is left.
 */
package app.files;

import java.io.File;

/**
 * Receives the directories and files of a walk over a file tree.
 */
public interface FileVisitor {
    void enterDirectory(File directory);

    void visitFile(File file);

    void leaveDirectory(File directory);
}
