package ro.lorrerio.hotnewsro.hygiene;

import android.os.Bundle;

/**
 * Receives progress steps: "prog_value" (0 to 100, -1 for none) and "prog_text".
 */
public interface IProgressListener {
    void listenForProgress(Bundle progressInfo);
}
