package org.vinuxproject.sonic;

/**
 * Stand-in for the Sonic speech speed changer (org.vinuxproject.sonic), with the short member names
 * the voice recorder calls. It speeds up 16-bit little-endian PCM by linear-interpolation
 * resampling, so the output holds about input / speed frames.
 */
public class Sonic {
    private final int channels;
    private float speed = 1f;
    private short[] in = new short[0];
    private int inFrames;
    private double pos;
    private byte[] out = new byte[0];
    private int outBytes;

    public Sonic(int sampleRate, int channels) {
        this.channels = Math.max(1, channels);
    }

    /** Sets the speed factor. */
    public void a(float speed) {
        this.speed = speed;
    }

    /** Queues n bytes of input. */
    public void a(byte[] pcm, int n) {
        int frames = n / (2 * channels);
        if ((inFrames + frames) * channels > in.length) {
            short[] grown = new short[(inFrames + frames) * channels * 2];
            System.arraycopy(in, 0, grown, 0, inFrames * channels);
            in = grown;
        }
        for (int i = 0, s = inFrames * channels; i < frames * channels; i++, s++) {
            in[s] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
        }
        inFrames += frames;
        process();
    }

    private void process() {
        while (pos < inFrames - 1) {
            int i = (int) pos;
            double f = pos - i;
            if (outBytes + 2 * channels > out.length) {
                byte[] grown = new byte[(outBytes + 2 * channels) * 2];
                System.arraycopy(out, 0, grown, 0, outBytes);
                out = grown;
            }
            for (int c = 0; c < channels; c++) {
                int v = (int) Math.round(in[i * channels + c] * (1 - f) + in[(i + 1) * channels + c] * f);
                out[outBytes++] = (byte) v;
                out[outBytes++] = (byte) (v >> 8);
            }
            pos += speed;
        }
        int used = Math.min((int) pos, inFrames);
        System.arraycopy(in, used * channels, in, 0, (inFrames - used) * channels);
        inFrames -= used;
        pos -= used;
    }

    /** Moves up to max bytes of sped-up output into buf and returns their number. */
    public int b(byte[] buf, int max) {
        int n = Math.min(Math.min(max, buf.length), outBytes) & ~1;
        System.arraycopy(out, 0, buf, 0, n);
        System.arraycopy(out, n, out, 0, outBytes - n);
        outBytes -= n;
        return n;
    }

    /** Drops all queued input and output. */
    public void b() {
        inFrames = 0;
        outBytes = 0;
        pos = 0;
    }

    /** Closes the stream. */
    public void a() {
        b();
        in = new short[0];
        out = new byte[0];
    }
}
