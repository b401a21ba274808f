// Stand-in for the login SDK's login strategy (how the login screen is opened).
package auth

interface LoginStrategy
