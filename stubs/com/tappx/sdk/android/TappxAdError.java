// Stand-in for the Tappx ad SDK, which no registry here serves: the error a failed load reports.
package com.tappx.sdk.android;

public class TappxAdError {
}
