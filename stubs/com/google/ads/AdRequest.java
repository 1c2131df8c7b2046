/*
 * Stand-in for the ad service's AdRequest: a plain request with nothing in it. The ad service
 * itself is not rebuilt here; AdView only takes the request and shows a placeholder.
 */
package com.google.ads;

public class AdRequest {
}
