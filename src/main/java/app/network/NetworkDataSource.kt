package app.network

/**
 * The app's backend API as the repositories hold it; NetworkApi talks to it over HTTP.
 */
interface NetworkDataSource
