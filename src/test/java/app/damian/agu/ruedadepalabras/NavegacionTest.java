package app.damian.agu.ruedadepalabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import app.damian.agu.ruedadepalabras.Letras7.splashActivity7;
import app.damian.agu.ruedadepalabras.Letras9.splashActivity9;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavegacionTest extends Pasos {

    /** The start: the launcher that the manifest names, and what its screen offers. */
    @Test
    public void arrancaEnInicio() {
        Intent lanzador = contexto().getPackageManager().getLaunchIntentForPackage(contexto().getPackageName());
        assertEquals(Inicio.class.getName(), lanzador.getComponent().getClassName());
        Inicio inicio = abrir(Inicio.class, lanzador);
        Button jugar = inicio.findViewById(R.id.btnJugar);
        Button posiciones = inicio.findViewById(R.id.btnVerPosiciones);
        System.out.println(inicio.getTitle() + ": [" + jugar.getText() + "] [" + posiciones.getText() + "]");

        jugar.performClick();
        assertEquals(eleccionRueda.class.getName(), siguiente(inicio).getComponent().getClassName());
        posiciones.performClick();
        assertEquals(eleccionPosiciones.class.getName(), siguiente(inicio).getComponent().getClassName());
    }

    @Test
    public void cadaBotonDeEleccionAbreSuTamanio() {
        Activity rueda = abrir(eleccionRueda.class, new Intent());
        Activity posiciones = abrir(eleccionPosiciones.class, new Intent());
        int[] botones = {R.id.btnRueda7, R.id.btnRueda8, R.id.btnRueda9};
        for (int i = 0; i < botones.length; i++) {
            rueda.findViewById(botones[i]).performClick();
            Intent juego = siguiente(rueda);
            assertEquals(MainActivity.class.getName(), juego.getComponent().getClassName());
            assertEquals(7 + i, juego.getIntExtra("eleccion", 0));

            posiciones.findViewById(botones[i]).performClick();
            Intent lista = siguiente(posiciones);
            assertEquals(posiciones9.class.getName(), lista.getComponent().getClassName());
            assertEquals(7 + i, lista.getIntExtra("eleccion", 0));
        }
    }

    @Test
    public void atrasVuelveAInicio() {
        Class<?>[] pantallas = {eleccionRueda.class, eleccionPosiciones.class, datosUsuario.class, posiciones9.class};
        for (Class<?> pantalla : pantallas) {
            Activity actividad = abrir(pantalla.asSubclass(Activity.class), new Intent().putExtra("eleccion", 8));
            actividad.onBackPressed();
            assertEquals(pantalla.getSimpleName(), Inicio.class.getName(), siguiente(actividad).getComponent().getClassName());
        }
    }

    @Test
    public void elSplashLlevaAlRegistroOALasPosiciones() {
        Class<?>[] splashes = {splashActivity7.class, splashActivity.class, splashActivity9.class};
        for (String jugador : new String[] {"", "ana"}) {
            guardarJugador(jugador);
            for (int i = 0; i < splashes.length; i++) {
                Activity splash = abrir(splashes[i].asSubclass(Activity.class),
                        new Intent().putExtra("cantPalabras", 5).putExtra("eleccion", 7 + i));
                Intent destino = siguiente(splash);
                assertTrue(splash.isFinishing());
                String nombre = splashes[i].getSimpleName();
                if (jugador.isEmpty()) {
                    assertEquals(nombre, datosUsuario.class.getName(), destino.getComponent().getClassName());
                    assertEquals(nombre, 5, destino.getIntExtra("cantPalabras", 0));
                } else {
                    assertEquals(nombre, posiciones9.class.getName(), destino.getComponent().getClassName());
                }
                assertEquals(nombre, 7 + i, destino.getIntExtra("eleccion", 0));
            }
        }
    }
}
