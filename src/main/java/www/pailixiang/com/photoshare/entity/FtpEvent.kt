/*
 * Immutable value object holding a single Boolean flag named open.
 */
package www.pailixiang.com.photoshare.entity

class FtpEvent(val open:Boolean)
