// Moved unchanged out of BackgroundLoadTask.java (kept out of the build): the task type that nothing
// in the app constructs and that needs the ads SDK internals.
import android.net.Uri;
import androidx.appcompat.widget.v_2;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.lf;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.m8_2;
import com.google.android.gms.internal.ads.me1;
import com.google.android.gms.internal.ads.n8_2;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

            default:
                /**
                 * Waits at most 1000 ms for the owner's y future and stores the result in D. An
                 * interrupt, a failure or a timeout is passed to lu.zzk, and D keeps its previous
                 * value, so the URI below may be built without it.
                 */
                try {
                    ((zzs) this.owner).D = (m8_2) ((zzs) this.owner).y.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException e3) {
                    lu.zzk("", e3);
                } catch (TimeoutException e4) {
                    lu.zzk("", e4);
                }
                zzs zzsVar = (zzs) this.owner;
                /**
                 * The URI gets the encoded path from lf.d.k(). Then come query, pubId and mappver
                 * from the owner's A, and one extra parameter for each key of A's y map.
                 */
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) lf.d.k());
                v_2 v_2Var = zzsVar.A;
                builder.appendQueryParameter("query", (String) v_2Var.z);
                builder.appendQueryParameter("pubId", (String) v_2Var.x);
                builder.appendQueryParameter("mappver", (String) v_2Var.B);
                Map y = (Map) v_2Var.y;
                for (String str3 : (Set<String>) y.keySet()) {
                    builder.appendQueryParameter(str3, (String) y.get(str3));
                }
                Uri build = builder.build();
                m8_2 m8_2Var = zzsVar.D;
                /**
                 * When D is set, the built URI is replaced by what m8_2.c returns for it. If that
                 * throws n8_2, the exception is logged and the unprocessed URI is kept.
                 */
                if (m8_2Var != null) {
                    try {
                        build = m8_2.c(build, m8_2Var.b.zzg(zzsVar.z));
                    } catch (n8_2 e5) {
                        lu.zzk("Unable to process ad data", e5);
                    }
                }
                return me1.k(zzsVar.zzq(), "#", build.getEncodedQuery());

            default:
                /**
                 * The URL is loaded only when both B and str are non-null; otherwise the call does
                 * nothing.
                 */
                if (((zzs) this.owner).B != null && str != null) {
                    ((zzs) this.owner).B.loadUrl(str);
                    return;
                }
                return;

    /**
     * This constructor always sets taskType to 2 and keeps the owner that the branches above cast
     * back to zzs.
     */
    public BackgroundLoadTask(zzs zzsVar) {
        this.taskType = 2;
        this.owner = zzsVar;
    }

