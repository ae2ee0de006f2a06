/*
 * Declares two shared int constants: a progress maximum and a notification id.
 */
package com.jalnoto.media.player;

public interface Constants {
	int PROGRESS_MAX = 100;
    int NOTIFICATION_ID = 10001;

}
