// Stand-in for Google Play games services' Leaderboards, which no registry here serves: it keeps
// the best score of each leaderboard id in bestScores instead of sending it.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
	public final Map<String, Long> bestScores = new HashMap<String, Long>();

	// Opens the screen that lists all leaderboards.
	public Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}

	public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		// Always keeps the higher score, whereas Play games leaderboards can rank lower scores
		// first.
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
	}
}
