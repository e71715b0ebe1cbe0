// Stand-in for the sign-in service's GraphResponse: with nobody signed in, no response comes.
package com.facebook;

public class GraphResponse {
}
