package app.damian.agu.ruedadepalabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import servidor.ServidorJuego;

/** What the tests share: the game's server stand-in, and the steps a player takes. */
public abstract class Pasos {

    @Before
    public void servidor() throws Exception {
        ServidorJuego.iniciar();
    }

    public static Context contexto() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        T actividad = Robolectric.buildActivity(clase, intent).setup().get();
        // Robolectric leaves the window's visibility at GONE, which keeps a Chronometer from ticking
        actividad.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        return actividad;
    }

    /** Opens a game while the server holds its words back: there is nothing to start yet. */
    public static <T extends Activity> T abrirJuego(Class<T> clase) {
        synchronized (ServidorJuego.class) {
            T juego = abrir(clase, new Intent());
            assertFalse(juego.findViewById(R.id.iniciar).isEnabled());
            return juego;
        }
    }

    /** The next activity that {@code desde} started, which the manifest must declare. */
    public static Intent siguiente(Activity desde) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertNotNull("not in the manifest: " + intent, contexto().getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    /** Runs the main looper, where the server's answers arrive, until {@code hecho} holds. */
    public static void esperar(BooleanSupplier hecho) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (hecho.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("waited 10 s in vain");
    }

    public static String pedir(String url, String formulario) {
        try {
            HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
            conexion.setDoOutput(true);
            try (OutputStream salida = conexion.getOutputStream()) {
                salida.write(formulario.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream entrada = conexion.getInputStream()) {
                return new String(entrada.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the ranking at {@code url} holds a play of {@code nombre} with {@code cantPalabras} words. */
    public static boolean enPosiciones(String url, String nombre, int cantPalabras) {
        return pedir(url, "").matches("\\[.*\\{\"id\":\\d+,\"cantPalabras\":" + cantPalabras
                + ",\"fecha\":\"[^\"]+\",\"nombre\":\"" + nombre + "\"}.*]");
    }

    public static void guardarJugador(String nombre) {
        contexto().getSharedPreferences("preferencias", Context.MODE_PRIVATE).edit()
                .putString("usuario", nombre).commit();
    }

    public static TextView[] letras(Activity juego, int cantidad) {
        TextView[] letras = new TextView[cantidad];
        for (int i = 0; i < cantidad; i++) {
            letras[i] = juego.findViewById(juego.getResources().getIdentifier("textView" + (i + 1), "id", juego.getPackageName()));
        }
        return letras;
    }

    /** Whether the wheel reads {@code palabra} from some letter, one way or the other around it. */
    public static boolean enRueda(String palabra, TextView[] letras) {
        int n = letras.length;
        for (int inicio = 0; inicio < n; inicio++) {
            for (int sentido = -1; sentido <= 1; sentido += 2) {
                StringBuilder leida = new StringBuilder();
                for (int k = 0; k < n; k++) {
                    leida.append(letras[Math.floorMod(inicio + sentido * k, n)].getText());
                }
                if (leida.toString().equals(palabra)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Plays a round: waits for the words, solves each one from the second on, sees the first come back
     * when they run out, and lets the two minutes run out.
     */
    public static void jugarRonda(Activity juego, List<String> palabras, int letras, int pedidos) throws InterruptedException {
        esperar(() -> palabras.size() == 10 * pedidos);
        juego.findViewById(R.id.iniciar).performClick();
        for (int i = 1; i < palabras.size(); i++) {
            assertTrue(enRueda(palabras.get(i), letras(juego, letras)));
            ((EditText) juego.findViewById(R.id.editText)).setText(palabras.get(i));
            juego.findViewById(R.id.button).performClick();
        }
        assertTrue(enRueda(palabras.get(0), letras(juego, letras)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
    }

    /**
     * After the round, Posiciones shows the ad and then opens {@code splash}; with the ad used up, back
     * still leaves for the choice of wheel and Posiciones still opens the splash. Returns its intent.
     */
    public static Intent alTerminar(Activity juego, Class<? extends Activity> splash) {
        View posiciones = juego.findViewById(R.id.btnPosiciones);
        assertTrue(posiciones.isEnabled());
        posiciones.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = siguiente(juego);
        assertEquals(splash.getName(), intent.getComponent().getClassName());

        juego.onBackPressed();
        assertEquals(eleccionRueda.class.getName(), siguiente(juego).getComponent().getClassName());
        posiciones.performClick();
        assertEquals(intent.toUri(0), siguiente(juego).toUri(0));
        return intent;
    }
}
