package app.platform

import kotlinx.coroutines.CoroutineScope
import java.io.ByteArrayOutputStream
import java.io.File

public fun readFileBytes(path: String): suspend CoroutineScope.() -> ByteArray = {
    val file = File(path)
    file.inputStream().use { stream ->
        val size = file.length()

        // Array sizes are Int, so a length above Int.MAX_VALUE can never be held in one ByteArray.
        if (size > Int.MAX_VALUE) {
            throw OutOfMemoryError("File $file is too big ($size bytes) to fit in memory.")
        }

        // Sized from the length reported at open time; the file may shrink or grow while being
        // read.
        val result = ByteArray(size.toInt())
        var remaining = result.size
        var position = 0
        while (remaining > 0) {
            // A read may return fewer bytes than asked, so loop until full or until end of stream
            // (-1).
            val count = stream.read(result, position, remaining)
            if (count < 0) break
            remaining -= count
            position += count
        }

        if (remaining > 0) {
            // Not all bytes were read. The file size has probably changed. Return amount of read bytes.
            result.copyOf(newSize = position)
        } else {
            // The expected size was read completely; the file may have grown, so read what is left.
            val last = stream.read()

            if (last == -1) result
            else {
                // Initial capacity holds the probed byte plus one default copy chunk.
                ByteArrayOutputStream(DEFAULT_BUFFER_SIZE + 1)
                    .apply {
                        write(last)
                        stream.copyTo(this)
                    }
                    .run {
                        val resultSize = result.size + size()
                        // Int addition wraps negative once the total passes Int.MAX_VALUE.
                        if (resultSize < 0) {
                            // An overflow happened, file is too large to fit in memory.
                            throw OutOfMemoryError("File $file is too big to fit in memory.")
                        }
                        // For example, 100 expected bytes plus 20 extra bytes gives a 120-byte
                        // array with the extra bytes at offset 100.
                        toByteArray().copyInto(
                            result.copyOf(newSize = resultSize),
                            destinationOffset = result.size,
                            startIndex = 0,
                            endIndex = size(),
                        )
                    }
            }
        }
    }
}
