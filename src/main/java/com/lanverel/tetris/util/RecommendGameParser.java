/*
 * Downloads an HTML page and extracts recommended games. fetchRecommendGames takes the first block
 * that starts at the pad/scatecontent divs and ends before the page div, then turns each anchor in
 * that block into a RecommendGame of link text and href. It returns null when the download fails,
 * is empty or lacks the block, and returns a list, possibly empty, when the block is found.
 */
package com.lanverel.tetris.util;

import com.lanverel.tetris.module.entity.RecommendGame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;

import unnamed.HttpHelper;

public final class RecommendGameParser {
	/**
	 * Joins every match of regex in content with no separator, and returns an empty string when
	 * nothing matches.
	 */
	private static String findAllMatches(String regex, String content) {
		StringBuffer results = new StringBuffer();
		Pattern p = Pattern.compile(regex);
		Matcher matcher = p.matcher(content);
		while (matcher.find()) {
			results.append(matcher.group());
		}
		
		return results.toString();
	}
	
	public static List fetchRecommendGames(String url) {
		List results = null;
		
		String gameListContent = null;
		try {
			gameListContent = HttpHelper.httpGetString(url);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (gameListContent == null || gameListContent.equals("")) {
			return results;
		}
		
		// The match is non-greedy, so it stops at the first closing div that is followed by the
		// page div.
		Pattern recommendGameSourcePatter = Pattern.compile("<div class=\"pad\"><div class=\"scatecontent\">[\\s\\S]+?</div><div class=\"page\">");
		Matcher recommendGameSourceMatcher = recommendGameSourcePatter.matcher(gameListContent);
		if (recommendGameSourceMatcher.find()) {
			results = new ArrayList();
			String recommendGameSource = recommendGameSourceMatcher.group();
			recommendGameSource = findAllMatches("<div class=\"pad\"><div class=\"scatecontent\">[\\s\\S]+?</div><div class=\"page\">", recommendGameSource);
			// The .*? in the href part does not cross line breaks, while the link text may span
			// lines.
			Matcher titleResourceMatcher = Pattern.compile("<a href=\".*?\">[\\s\\S]+?</a>").matcher(recommendGameSource);
			
			while (titleResourceMatcher.find()) {
				String titleResource = titleResourceMatcher.group();
				// Keeps only the href and turns &amp; into &. For example, <a
				// href="g?a=1&amp;b=2">X</a> becomes g?a=1&b=2.
				String resource = titleResource.replaceAll("<a href=\"|\">[\\s\\S]+?</a>", "").replaceAll("amp;", "");
				// Strips every tag and &nbsp;. For example, <a href="x"><b>Game</b>&nbsp;</a>
				// becomes Game.
				String title = titleResource.replaceAll("</?[^>]+>", "").replaceAll("&nbsp;", "");
				
				results.add(new RecommendGame(title, resource));
			}
		}
		
		return results;
	}
}
