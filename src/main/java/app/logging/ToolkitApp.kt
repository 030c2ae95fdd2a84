package app.logging

/**
 * Marks the application class that the toolkit activities run in.
 */
interface ToolkitApp
