package app.damian.agu.ruedadepalabras.ClasesModeloNegocio;

public class posicion {
    private int id;
    private int cantPalabras;
    private String fecha;
    private String nombre;

    public posicion(int id, int cantPalabras, String fecha, String nombre) {
        this.id = id;
        this.cantPalabras = cantPalabras;
        this.fecha = fecha;
        this.nombre = nombre;
    }

    public String getNombre() {
        return nombre;
    }

    public int getCantPalabras() {
        return cantPalabras;
    }
}
